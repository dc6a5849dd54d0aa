/*
 * Holds four separate lists of IndexDTO.BannerBean entries, each with its own getter and setter
 * and no logic between them. The getters return the stored list reference itself. A list that was
 * never set stays null, so callers must check for null before iterating.
 */
package me.tallaro.android.bydeal.base.entity.biz;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.index.IndexDTO;

public class ADDTO {
  private List<IndexDTO.BannerBean> coopen;
  private List<IndexDTO.BannerBean> popupFind;
  private List<IndexDTO.BannerBean> popupIndex;
  private List<IndexDTO.BannerBean> suspension;

  public List<IndexDTO.BannerBean> getPopupIndex() {
    return popupIndex;
  }

  public void setPopupIndex(List<IndexDTO.BannerBean> popupIndex) {
    this.popupIndex = popupIndex;
  }

  public List<IndexDTO.BannerBean> getPopupFind() {
    return popupFind;
  }

  public void setPopupFind(List<IndexDTO.BannerBean> popupFind) {
    this.popupFind = popupFind;
  }

  public List<IndexDTO.BannerBean> getCoopen() {
    return coopen;
  }

  public void setCoopen(List<IndexDTO.BannerBean> coopen) {
    this.coopen = coopen;
  }

  public List<IndexDTO.BannerBean> getSuspension() {
    return suspension;
  }

  public void setSuspension(List<IndexDTO.BannerBean> suspension) {
    this.suspension = suspension;
  }
}
