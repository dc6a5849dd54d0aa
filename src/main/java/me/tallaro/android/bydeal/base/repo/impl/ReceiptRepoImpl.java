/*
 * Wraps the receipt endpoints of ApiService as RxJava Observables for managing categories and
 * bills. Each method gets the receipt API from the ApiService singleton and calls the matching
 * endpoint with its arguments as given. It then applies RxHelper.handleResult, typed with the
 * response type that endpoint answers with. Where that type is a ResultEntity or ContentEntity
 * wrapper, a map step emits the getResult payload, so callers get a plain Boolean, list or entity.
 * No state is kept between calls, and each method returns an Observable for the caller to
 * subscribe to and handle errors on.
 */
package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.receipt.BillCategoryEntry;
import me.tallaro.android.bydeal.base.entity.receipt.BillService;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.ReceiptRepo;

public class ReceiptRepoImpl implements ReceiptRepo {

    @Override
    public Observable<BillCategoryEntry> addCategory(String categoryName) {
        // handleResult is typed with the entity itself here, so no map step follows, and the
        // created category is emitted as handleResult delivers it.
        return ApiService.getInstance()
                .getReceiptAPI()
                .addCategory(categoryName)
                .compose(RxHelper.<BillCategoryEntry>handleResult());
    }

    @Override
    public Observable<Boolean> editCategory(String categoryId, String categoryName) {
        return ApiService.getInstance()
                .getReceiptAPI()
                .editCategory(categoryId, categoryName)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> delCategory(String categoryId) {
        return ApiService.getInstance()
                .getReceiptAPI()
                .delCategory(categoryId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * Unwraps the list the same way as editCategory, so every category arrives in one emission. No
     * paging arguments are sent.
     */
    @Override
    public Observable<List<BillCategoryEntry>> getCategorys() {
        return ApiService.getInstance()
                .getReceiptAPI()
                .getCategorys()
                .compose(RxHelper.<ResultEntity<List<BillCategoryEntry>>>handleResult())
                .map(new Function<ResultEntity<List<BillCategoryEntry>>, List<BillCategoryEntry>>() {
                    @Override
                    public List<BillCategoryEntry> apply(ResultEntity<List<BillCategoryEntry>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<BillService>> getBills(String categoryId, Integer pageNo, Integer pageSize) {
        // Bills come wrapped in ContentEntity rather than ResultEntity. The boxed pageNo and
        // pageSize are handed to the endpoint as given.
        return ApiService.getInstance()
                .getReceiptAPI()
                .getBills(categoryId, pageNo, pageSize)
                .compose(RxHelper.<ContentEntity<List<BillService>>>handleResult())
                .map(new Function<ContentEntity<List<BillService>>, List<BillService>>() {
                    @Override
                    public List<BillService> apply(ContentEntity<List<BillService>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<BillService> addBill(String title, String content, String name, String tel
            , String categoryId, String categoryName, String fileJson) {
        // title, content, name, tel, categoryId and fileJson are forwarded in that order, and the
        // created bill is emitted as a BillService without unwrapping.
        return ApiService.getInstance()
                .getReceiptAPI()
                .addBill(title, content, name, tel, categoryId, fileJson)
                .compose(RxHelper.<BillService>handleResult());
    }

    @Override
    public Observable<Boolean> editBill(String billId, String title, String content, String name, String tel
            , String categoryId, String categoryName, String fileJson) {
        // billId goes first, followed by the same fields addBill sends. The Boolean is unwrapped
        // from ResultEntity as in editCategory.
        return ApiService.getInstance()
                .getReceiptAPI()
                .editBill(billId, title, content, name, tel, categoryId, fileJson)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> delBill(String billId) {
        // Emits the server's Boolean for the deletion, unwrapped from ResultEntity as delCategory
        // does.
        return ApiService.getInstance()
                .getReceiptAPI()
                .delBill(billId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<BillService> getBillDetail(String billId) {
        return ApiService.getInstance()
                .getReceiptAPI()
                .getBillDetail(billId)
                .compose(RxHelper.<BillService>handleResult());
    }
}
