/*
 * Groups four API references in fixed positions, two ApiService first and two PaymentActionsApi
 * after them, set once in the constructor and never reassigned.
 */
package app.util.pairs;

import app.api.ApiService;
import app.api.PaymentActionsApi;

/**
 * Holds two ApiService and two PaymentActionsApi objects.
 */
public final class QuadHolder {

    public final ApiService first;
    public final ApiService second;
    public final PaymentActionsApi third;
    public final PaymentActionsApi fourth;

    public QuadHolder(ApiService first, ApiService second, PaymentActionsApi third, PaymentActionsApi fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
