package common;

/**
 * One entry of the home screen menu; only its title is shown.
 */
public class MenuEntry {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
