package app.comparison;

/**
 * The period a comparison chart groups its values by. {@link #period} is the key the comparison
 * screen sends to the backend and keeps in its arguments.
 */
public enum ComparisonData {
    MONTH("month"),
    QUARTER("quarter"),
    YEAR("year");

    public final String period;

    ComparisonData(String period) {
        this.period = period;
    }
}
