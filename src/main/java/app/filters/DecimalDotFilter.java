package app.filters;

/**
 * Lets a price field take digits and one decimal separator, the one given ('.' outside German).
 */
public class DecimalDotFilter extends DecimalCommaFilter {

    public DecimalDotFilter(char decimalSeparator) {
        super(decimalSeparator);
    }
}
