/*
 * Serializable holder for one payment action's type, texts, links and button labels, read only
 * through its getters. There are no setters and only the default constructor, so an instance built
 * in code has every field null. A field that was never set comes back as null from its getter.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.payment;

import java.io.Serializable;

/**
 * A subscription or payment action offered to the user (passed to PaymentActionDialog as a
 * serializable argument).
 */
public class PaymentActionModel implements Serializable {
    private String type;
    /**
     * The popup frequency is stored as a plain String, exactly as received.
     */
    private String popupFrequency;
    private String webUrl;
    private String title;
    private String text;
    private String imageUrl;
    private String actionButtonText;
    private String cancelButtonText;

    public String getType() {
        return type;
    }

    public String getPopupFrequency() {
        return popupFrequency;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }
}
