package stats;

/**
 * Type of a DetailActivity field that the page declares and clears but never calls into; it
 * holds no members because no caller uses any.
 */
public class ReadStatsReporter {
}
