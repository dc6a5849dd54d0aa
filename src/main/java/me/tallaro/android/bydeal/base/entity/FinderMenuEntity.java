package me.tallaro.android.bydeal.base.entity;

import java.util.List;

/**
 * A labelled group of menu entries (the discover tab's groups; the shop dashboard's menu uses
 * the entries alone).
 */
public class FinderMenuEntity {
    private String label;
    private List<MenuEntity> menus;

    public FinderMenuEntity(String label, List<MenuEntity> menus) {
        this.label = label;
        this.menus = menus;
    }

    public String getLabel() {
        return label;
    }

    public List<MenuEntity> getMenus() {
        return menus;
    }

    /**
     * One entry: icon, name, the type its click switches on, and a "hot" mark.
     */
    public static class MenuEntity {
        private int iconRes;
        private String menu;
        private boolean hot;
        private String menuType;

        public MenuEntity(int iconRes, String menu, String menuType) {
            this(iconRes, menu, false, menuType);
        }

        public MenuEntity(int iconRes, String menu, boolean hot, String menuType) {
            this.iconRes = iconRes;
            this.menu = menu;
            this.hot = hot;
            this.menuType = menuType;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getMenu() {
            return menu;
        }

        public boolean isHot() {
            return hot;
        }

        public String getMenuType() {
            return menuType;
        }
    }
}
