package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.receipt.BillCategoryEntry;
import me.tallaro.android.bydeal.base.entity.receipt.BillService;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：账单相关api
 */

public interface ReceiptAPI {

    /**
     * 账单分类列表
     */
    @POST("me.tallaro.bydeal.bill.service.BillService.getCategorys/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<BillCategoryEntry>>>> getCategorys();

    /**
     * 新增分类
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.bill.service.BillService.addCategory/1.0.0/v1")
    Observable<BaseType<BillCategoryEntry>> addCategory(@Field("categoryName") String categoryName);

    /**
     * 账单分类修改
     *
     * @param categoryId   分类ID
     * @param categoryName 分类名
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.bill.service.BillService.editCategory/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> editCategory(@Field("categoryId") String categoryId,
                                                       @Field("categoryName") String categoryName);

    /**
     * 删除分类
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.bill.service.BillService.delCategory/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delCategory(@Field("categoryId") String categoryId);

    /**
     * 获取账单列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.bill.service.BillService.getBills/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<BillService>>>> getBills(@Field("categoryId") String categoryId,
                                                               @Field("pageNo") int pageNo,
                                                               @Field("pageSize") int pageSize);

    /**
     * 获取账单详情
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.bill.service.BillService.getBillDetail/1.0.0/v1")
    Observable<BaseType<BillService>> getBillDetail(@Field("billId") String billId);

    /**
     * 添加账单
     *
     * @param title      标题
     * @param content    内容
     * @param name       名称
     * @param tel        电话
     * @param categoryId 分类ID
     * @param fileJson   文件JSON
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.bill.service.BillService.addBill/1.0.0/v1")
    Observable<BaseType<BillService>> addBill(@Field("title") String title,
                                        @Field("content") String content,
                                        @Field("name") String name,
                                        @Field("tel") String tel,
                                        @Field("categoryId") String categoryId,
                                        @Field("fileJson") String fileJson);

    /**
     * 删除账单
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.bill.service.BillService.delBill/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delBill(@Field("billId")String billId);


    /**
     * 编辑账单
     *
     * @param billId     账单ID
     * @param title      标题
     * @param content    内容
     * @param name       名称
     * @param tel        电话
     * @param categoryId 分类ID
     * @param fileJson   文件JSON
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.bill.service.BillService.editBill/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> editBill(@Field("billId") String billId,
                                                   @Field("title") String title,
                                                   @Field("content") String content,
                                                   @Field("name") String name,
                                                   @Field("tel") String tel,
                                                   @Field("categoryId") String categoryId,
                                                   @Field("fileJson") String fileJson);

    /**
     * 编辑账单文件
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.bill.service.BillService.editBillFile/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> editBillFile(@Field("billId")String billId,
                                                  @Field("fileJson") String fileJson);
}
