// Stand-in for UpdateAppUtils (teprinciple), written for this app.
package constant;

/**
 * Values of {@link model.UiConfig#setUiType}.
 */
public final class UiType {

    private UiType() {
    }

    /** Dialog with title, text and both buttons. */
    public static final String SIMPLE = "SIMPLE";
    /** Dialog with title, text, the link and both buttons. */
    public static final String PLENTIFUL = "PLENTIFUL";
}
