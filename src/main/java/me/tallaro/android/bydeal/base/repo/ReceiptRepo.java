package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.receipt.BillCategoryEntry;
import me.tallaro.android.bydeal.base.entity.receipt.BillService;

/**
 * 账本相关接口
 */

public interface ReceiptRepo {

    /**
     * 根据id查询账单详情
     *
     * @return
     */
    Observable<BillService> getBillDetail(String billId);


    /**
     * 根据账本Id查询记账信息列表
     *
     * @param categoryId
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<BillService>> getBills(String categoryId, Integer page, Integer pageSize);

    /**
     * 账本信息列表查询
     *
     * @return
     */
    Observable<List<BillCategoryEntry>> getCategorys();

    /**
     * 账本信息添加
     *
     * @param categoryName
     * @return
     */
    Observable<BillCategoryEntry> addCategory(String categoryName);

    /**
     * 删除账本分类
     *
     * @param categoryId
     * @return
     */
    Observable<Boolean> delCategory(String categoryId);

    /**
     * 账本信息修改
     *
     * @param categoryId
     * @param categoryName
     * @return
     */
    Observable<Boolean> editCategory(String categoryId, String categoryName);

    /**
     * 账本记账功能添加
     *
     * @param title
     * @param content
     * @param name
     * @param tel
     * @return
     */
    Observable<BillService> addBill(String title, String content, String name, String tel, String categoryId, String categoryName, String fileJson);

    /**
     * 账本记账信息修改
     *
     * @param billId
     * @param title
     * @param content
     * @param name
     * @param tel
     * @return
     */
    Observable<Boolean> editBill(String billId, String title, String content, String name, String tel,
                          String categoryId, String categoryName, String fileJson);

    /**
     * 账本记账信息删除
     *
     * @param billId
     * @return
     */
    Observable<Boolean> delBill(String billId);

}
