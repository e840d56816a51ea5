/*
 * Lists the supported countries, each with its two-letter code, English name, dialling prefix and
 * string resource id. A static Companion instance gathers the lookup helpers: by exact English
 * name with SWITZERLAND as fallback, by dialling prefix with null when none matches, a flag emoji
 * built from a two-letter code, and fixed or full country lists. Both lookups walk the constants
 * in declaration order through toList.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public enum Country {

    ALBANIA("AL", "Albania", "+355", R.string.albania),
    ANDORRA("AD", "Andorra", "+376", R.string.andorra),
    AUSTRIA("AT", "Austria", "+43", R.string.austria),
    BELGIUM("BE", "Belgium", "+32", R.string.belgium),
    BOSNIA_AND_HERZEGOVINA("BA", "Bosnia and Herzegovina", "+387", R.string.bosnia_and_herzegovina),
    BULGARIA("BG", "Bulgaria", "+359", R.string.bulgaria),
    CROATIA("HR", "Croatia", "+385", R.string.croatia),
    CZECH_REPUBLIC("CZ", "Czech Republic", "+420", R.string.czech_republic),
    DENMARK("DK", "Denmark", "+45", R.string.denmark),
    ESTONIA("EE", "Estonia", "+372", R.string.estonia),
    FINLAND("FI", "Finland", "+358", R.string.finland),
    FRANCE("FR", "France", "+33", R.string.france),
    GERMANY("DE", "Germany", "+49", R.string.germany),
    GREECE("GR", "Greece", "+30", R.string.greece),
    HOLY_SEE("VA", "Holy See", "+379", R.string.holy_see),
    HUNGARY("HU", "Hungary", "+36", R.string.hungary),
    ICELAND("IS", "Iceland", "+354", R.string.iceland),
    IRELAND("IE", "Ireland", "+353", R.string.ireland),
    ITALY("IT", "Italy", "+39", R.string.italy),
    LATVIA("LV", "Latvia", "+371", R.string.latvia),
    LIECHTENSTEIN("LI", "Liechtenstein", "+423", R.string.liechtenstein),
    LITHUANIA("LT", "Lithuania", "+370", R.string.lithuania),
    LUXEMBOURG("LU", "Luxembourg", "+352", R.string.luxembourg),
    MALTA("MT", "Malta", "+356", R.string.malta),
    MOLDOVA("MD", "Moldova", "+373", R.string.moldova),
    MONACO("MC", "Monaco", "+377", R.string.monaco),
    MONTENEGRO("ME", "Montenegro", "+382", R.string.montenegro),
    NETHERLANDS("NL", "Netherlands", "+31", R.string.netherlands),
    MACEDONIA("MK", "North Macedonia", "+389", R.string.north_macedonia),
    NORWAY("NO", "Norway", "+47", R.string.norway),
    POLAND("PL", "Poland", "+48", R.string.poland),
    PORTUGAL("PT", "Portugal", "+351", R.string.portugal),
    ROMANIA("RO", "Romania", "+40", R.string.romania),
    SAN_MARINO("SM", "San Marino", "+378", R.string.san_marino),
    SERBIA("RS", "Serbia", "+381", R.string.serbia),
    SLOVAKIA("SK", "Slovakia", "+421", R.string.slovakia),
    SLOVENIA("SI", "Slovenia", "+386", R.string.slovenia),
    SPAIN("ES", "Spain", "+34", R.string.spain),
    SWEDEN("SE", "Sweden", "+46", R.string.sweden),
    SWITZERLAND("CH", "Switzerland", "+41", R.string.switzerland),
    UKRAINE("UA", "Ukraine", "+380", R.string.ukraine),
    UNITED_KINGDOM("GB", "United Kingdom", "+44", R.string.united_kingdom);

    private final String code;
    private final String countryName;
    private final String phoneCode;
    private final int nameRes;

    /**
     * The parameters are stored in order as code, English name, dialling prefix and name resource
     * id.
     */
    Country(String code, String country, String code1, int name) {
        this.code = code;
        this.countryName = country;
        this.phoneCode = code1;
        this.nameRes = name;
    }

    public final String getCode() {
        return code;
    }

    public final String getCountryName() {
        return countryName;
    }

    public final int getNameRes() {
        return nameRes;
    }

    public final String getPhoneCode() {
        return phoneCode;
    }

    public static final  class Companion {

        private Companion() {
        }

        /**
         * The marker argument is ignored; this is the constructor the static Companion field uses,
         * passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Matches the name exactly and case-sensitively against getCountryName, so a localized or
         * differently spelled name falls back to SWITZERLAND, as does null.
         */
        public final Country getCountryByName(String name) {
            if (name != null) {
                Country country = toList().stream().filter(x -> Intrinsics.areEqual(x.getCountryName(), name)).findFirst().orElse(SWITZERLAND);
                if (country != null) return country;
            }
            return SWITZERLAND;
        }

        /**
         * Returns the first constant, in declaration order, whose prefix starts the number; for
         * example, a number beginning "+41" gives SWITZERLAND. A number with no matching leading
         * prefix, such as one written with 00, gives null. A null argument throws through
         * checkNotNullParameter.
         */
        public final Country getCountryByPhoneNumber(String phoneNumber) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");

            Country phoneCodeCountry = null;
            for (Country country : Country.Companion.toList()) {
                if (!StringsKt.startsWith(phoneNumber, country.getPhoneCode(), false)) continue;

                phoneCodeCountry = country;
                break;
            }

            return phoneCodeCountry;
        }

        /**
         * Expects at least two uppercase ASCII letters. For "CH", 'C' is 0x43, so 0x43 - 0x41 +
         * 0x1F1E6 = 0x1F1E8, and 'H' gives 0x1F1ED; the two code points together render as a flag.
         * Shorter input throws an IndexOutOfBoundsException, and lowercase letters land outside
         * the regional indicator range.
         */
        public final String localeToEmoji(String country) {
            Intrinsics.checkNotNullParameter(country, "country");

            // Shift each ASCII letter to its regional indicator symbol
            int firstChar = Character.codePointAt(country, 0) - 0x41 + 0x1F1E6;
            int secondChar = Character.codePointAt(country, 1) - 0x41 + 0x1F1E6;

            return new String(Character.toChars(firstChar)) + new String(Character.toChars(secondChar));
        }

        /**
         * A fixed subset of four countries, in alphabetical order rather than declaration order.
         */
        public final List<Country> toCountriesList() {
            return CollectionsKt.listOf(new Country[]{AUSTRIA, GERMANY, LIECHTENSTEIN, SWITZERLAND});
        }

        /**
         * Lists every constant in declaration order; values() makes a new array on each call.
         */
        public final List<Country> toList() {
            return ArraysKt.toList(Country.values());
        }
    }

    public static final Companion Companion =
        new Companion(null);
}
