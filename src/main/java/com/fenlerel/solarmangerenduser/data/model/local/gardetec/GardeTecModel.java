/*
 * Holds nullable Float energy figures in two shapes: current obnofen, self-consumption and
 * production values, or a set of month, year and today totals. Which fields are filled depends
 * only on the constructor used, and there are no setters, so that choice is fixed for the object's
 * lifetime. Every getter returns the boxed field as stored, so unboxing a field that was never set
 * throws a NullPointerException.
 */
package com.fenlerel.solarmangerenduser.data.model.local.gardetec;

public class GardeTecModel {
    /**
     * Set only by the three-argument constructor.
     */
    private Float obnofen;
    private Float selfConsumption;
    private Float production;

    /**
     * Set only by the seven-argument constructor. Production alone also has a today value.
     */
    private Float obnofenMonth;
    private Float obnofenYear;

    private Float selfConsumptionMonth;
    private Float selfConsumptionYear;

    private Float productionToday;
    private Float productionMonth;
    private Float productionYear;

    /**
     * Leaves all seven period fields null, so each month, year and today getter returns null on an
     * object built this way.
     */
    public GardeTecModel(Float obnofen, Float selfConsumption, Float production) {
        this.obnofen = obnofen;
        this.selfConsumption = selfConsumption;
        this.production = production;
    }

    /**
     * Sets only the per-period values. getObnofen, getSelfConsumption and getProduction return
     * null on an object built this way.
     */
    public GardeTecModel(Float obnofenMonth, Float obnofenYear, Float selfConsumptionMonth, Float selfConsumptionYear, Float productionToday, Float productionMonth,
                                 Float productionYear) {
        this.obnofenMonth = obnofenMonth;
        this.obnofenYear = obnofenYear;
        this.selfConsumptionMonth = selfConsumptionMonth;
        this.selfConsumptionYear = selfConsumptionYear;
        this.productionToday = productionToday;
        this.productionMonth = productionMonth;
        this.productionYear = productionYear;
    }

    public Float getObnofen() {
        return obnofen;
    }

    public Float getObnofenMonth() {
        return obnofenMonth;
    }

    public Float getObnofenYear() {
        return obnofenYear;
    }

    public Float getProduction() {
        return production;
    }

    public Float getProductionMonth() {
        return productionMonth;
    }

    public Float getProductionToday() {
        return productionToday;
    }

    public Float getProductionYear() {
        return productionYear;
    }

    public Float getSelfConsumption() {
        return selfConsumption;
    }

    public Float getSelfConsumptionMonth() {
        return selfConsumptionMonth;
    }

    public Float getSelfConsumptionYear() {
        return selfConsumptionYear;
    }
}
