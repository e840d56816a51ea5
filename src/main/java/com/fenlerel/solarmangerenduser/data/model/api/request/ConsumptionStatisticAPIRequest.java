package com.fenlerel.solarmangerenduser.data.model.api.request;

import app.energy.DateSpinnerAdapter;

import java.util.Date;

public class ConsumptionStatisticAPIRequest {


    private Date from;
    private Date to;
    private DateSpinnerAdapter.Granularity type;

    public ConsumptionStatisticAPIRequest(Date from, Date to, DateSpinnerAdapter.Granularity type) {
        this.from = from;
        this.to = to;
        this.type = type;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }

    /**
     * Only MONTHLY and YEARLY map to a word, and every other granularity yields "". A null type throws
     * NullPointerException in the switch.
     */
    public String getType() {
        switch (type) {
            case MONTHLY:
                return "month";
            case YEARLY:
                return "year";
            default:
                return "";

        }
    }
}
