/*
 * Plain mutable holder for one prediction entry: a distance, a kWh range, an order, an x value and
 * a label that can be rendered per language.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.LangVariant;

public class Prediction {

    private int km;
    private LangVariant label;
    private int maxKwh;
    private int minKwh;
    private int order;
    private int x;

    public int getKm() {
        return km;
    }

    /**
     * Resolves the text for the given language through the LangVariant. It throws
     * NullPointerException if setLabel was never called, since label starts null.
     */
    public String getLabel(AppLang lang) {
        return label.getDescriptionForAllLanguages(lang);
    }

    public int getMaxKwh() {
        return maxKwh;
    }

    public int getMinKwh() {
        return minKwh;
    }

    public int getOrder() {
        return order;
    }

    public int getX() {
        return x;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public void setLabel(LangVariant label) {
        this.label = label;
    }

    public void setMaxKwh(int maxKwh) {
        this.maxKwh = maxKwh;
    }

    public void setMinKwh(int minKwh) {
        this.minKwh = minKwh;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setX(int x) {
        this.x = x;
    }
}
