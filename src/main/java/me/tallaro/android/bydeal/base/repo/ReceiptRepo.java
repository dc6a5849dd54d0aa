package me.tallaro.android.bydeal.base.repo;

import io.reactivex.e_2;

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
    e_2<BillService> getBillDetail(String billId);


    /**
     * 根据账本Id查询记账信息列表
     *
     * @param accountId
     * @param page
     * @param pageSize
     * @return
     */
    e_2<List<BillService>> getBills(String accountId, Integer page, Integer pageSize);

    /**
     * 账本信息列表查询
     *
     * @return
     */
    e_2<List<BillCategoryEntry>> getCategorys();

    /**
     * 账本信息添加
     *
     * @param name
     * @return
     */
    e_2<BillCategoryEntry> addCategory(String name);

    /**
     * 删除账本分类
     *
     * @param accountId
     * @return
     */
    e_2<Boolean> delCategory(String accountId);

    /**
     * 账本信息修改
     *
     * @param accountId
     * @param accountName
     * @return
     */
    e_2<Boolean> editCategory(String accountId, String accountName);

    /**
     * 账本记账功能添加
     *
     * @param accountId
     * @param billMoney
     * @param billRemark
     * @param billTime
     * @return
     */
    e_2<BillService> addBill(String accountId, String billMoney, String billRemark, String billTime, String attachment, String tag, String location);

    /**
     * 账本记账信息修改
     *
     * @param billId
     * @param accountId
     * @param billMoney
     * @param billRemark
     * @param billTime
     * @return
     */
    e_2<Boolean> editBill(String billId, String accountId, String billMoney, String billRemark, String billTime,
                          String attachment, String tag, String location);

    /**
     * 账本记账信息删除
     *
     * @param billId
     * @return
     */
    e_2<Boolean> delBill(String billId);

}
