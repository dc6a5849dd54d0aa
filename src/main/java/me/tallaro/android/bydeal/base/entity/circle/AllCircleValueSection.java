/*
 * Wraps either a CircleEntity or a header string as one item of a SectionEntity list; the first
 * constructor passes isHeader and the header text straight to the superclass.
 */
package me.tallaro.android.bydeal.base.entity.circle;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AllCircleValueSection extends SectionEntity<ALLCircleCategoryEntity.CircleEntity> {

  public AllCircleValueSection(boolean isHeader,String header) {
    super(isHeader, header);
  }

  public AllCircleValueSection(ALLCircleCategoryEntity.CircleEntity member) {
    super(member);
  }
}
