package app.badge;

/**
 * Operations for showing or hiding a badge view and setting its text and BadgeConfig.
 */
public interface BadgeView {

    void show();

    void hide();

    void setContentText(String text);

    void setConfigOptions(BadgeConfig options);
}
