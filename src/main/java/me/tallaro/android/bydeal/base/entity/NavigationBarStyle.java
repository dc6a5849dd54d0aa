package me.tallaro.android.bydeal.base.entity;

/**
 * How an H5 page asks the app to show its title bar (the bridge's "navigationBarStyle" message):
 * visible or not, its colour, its title and the name of a right-hand menu, which the page hears
 * of as "menuClick" when tapped.
 */
public class NavigationBarStyle {
    private boolean navigationBarVisible = true;
    private String navigationBarColor;
    private String navigationBarTitle;
    private String menuName;

    public boolean isNavigationBarVisible() {
        return navigationBarVisible;
    }

    public void setNavigationBarVisible(boolean navigationBarVisible) {
        this.navigationBarVisible = navigationBarVisible;
    }

    public String getNavigationBarColor() {
        return navigationBarColor;
    }

    public void setNavigationBarColor(String navigationBarColor) {
        this.navigationBarColor = navigationBarColor;
    }

    public String getNavigationBarTitle() {
        return navigationBarTitle;
    }

    public void setNavigationBarTitle(String navigationBarTitle) {
        this.navigationBarTitle = navigationBarTitle;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
