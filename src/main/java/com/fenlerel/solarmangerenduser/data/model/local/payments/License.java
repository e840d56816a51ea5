/*
 * Serializable implementation of ILicense whose seven fields are final and set once through the
 * seven-argument constructor. Each getter returns its field unchanged, so any of them may be null.
 * The no-argument constructor passes mask 127 to the masked constructor, which sets all seven low
 * bits and so makes every field null.
 */
package com.fenlerel.solarmangerenduser.data.model.local.payments;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ILicense;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class License implements ILicense, Serializable {

    private final String id;

    private final String licenseCode;

    private final String name;

    private final String description;

    private final String type;

    private final Restrictions restrictions;

    private final List<String> editableAppIdentifiers;

    @Override
    public String getCodeOrNull() {
        return licenseCode;
    }

    @Override
    public String getDescriptionOrNull() {
        return description;
    }

    @Override
    public List<String> getEditableAppIdentifiersOrNull() {
        return editableAppIdentifiers;
    }

    @Override
    public String getIdOrNull() {
        return id;
    }

    @Override
    public String getNameOrNull() {
        return name;
    }

    @Override
    public Restrictions getRestrictionsOrNull() {
        return restrictions;
    }

    @Override
    public String getTypeOrNull() {
        return type;
    }

    public License() {
        this(null, null, null, null, null, null, null, 127, null);
    }

    /**
     * Stores each argument directly, with no null check and no copy of the list. Changes a caller
     * later makes to that list therefore show through getEditableAppIdentifiersOrNull.
     */
    public License(String id, String licenseCode, String name,
                   String description, String type,
                   Restrictions restrictions, List<String> editableAppIdentifiers) {
        this.id = id;
        this.licenseCode = licenseCode;
        this.name = name;
        this.description = description;
        this.type = type;
        this.restrictions = restrictions;
        this.editableAppIdentifiers = editableAppIdentifiers;
    }

    // Each set bit in the mask replaces the matching argument with null
    public License(String str, String str2, String str3, String str4, String str5, Restrictions restrictions,
                   List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The bits follow parameter order, from 1 for id to 64 for the list. For example, mask 6
        // is 2 plus 4, so it nulls licenseCode and name and keeps the other five arguments. Bits
        // above 64 have no effect.
        this((i & 1) != 0 ? null : str,
                (i & 2) != 0 ? null : str2,
                (i & 4) != 0 ? null : str3,
                (i & 8) != 0 ? null : str4,
                (i & 16) != 0 ? null : str5,
                (i & 32) != 0 ? null : restrictions,
                (i & 64) != 0 ? null : list);
    }
}
