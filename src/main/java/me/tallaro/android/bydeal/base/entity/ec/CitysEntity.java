/*
 * Holds a list of cities and, separately, business options grouped by city key, and it matches the
 * two by cityKey rather than by nesting one inside the other. A caller picks a city from citys and
 * then finds the BusinessBeanX whose cityKey equals that city's key to get its BusinessBean list.
 * Each BusinessBean implements SingleItem and offers its name as the item text, so it can be
 * passed wherever a SingleItem is expected.
 */
package me.tallaro.android.bydeal.base.entity.ec;

import java.util.List;
import me.tallaro.android.bydeal.base.dialog.SingleItem;

public class CitysEntity {
    private List<CitysBean> citys;
    /**
     * Linked to citys only through matching cityKey values; nothing here checks that every city
     * has a group or that keys are unique.
     */
    private List<BusinessBeanX> business;

    public List<CitysBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysBean> citys) {
        this.citys = citys;
    }

    public List<BusinessBeanX> getBusiness() {
        return business;
    }

    public void setBusiness(List<BusinessBeanX> business) {
        this.business = business;
    }

    public static class CitysBean {
        private String city;
        private String cityKey;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityKey() {
            return cityKey;
        }

        public void setCityKey(String cityKey) {
            this.cityKey = cityKey;
        }
    }

    public static class BusinessBeanX {
        private String cityKey;
        /**
         * Has the same name as the outer field but sits one level down: this is the list for a
         * single cityKey.
         */
        private List<BusinessBean> business;

        public String getCityKey() {
            return cityKey;
        }

        public void setCityKey(String cityKey) {
            this.cityKey = cityKey;
        }

        public List<BusinessBean> getBusiness() {
            return business;
        }

        public void setBusiness(List<BusinessBean> business) {
            this.business = business;
        }

        public static class BusinessBean implements SingleItem {
            private String businessId;
            private String businessName;

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getBusinessName() {
                return businessName;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            @Override
            public String getItem() {
                // Returns the name, not the id, so after a selection the id must be read back from
                // the chosen bean through getBusinessId.
                return businessName;
            }
        }
    }
}
