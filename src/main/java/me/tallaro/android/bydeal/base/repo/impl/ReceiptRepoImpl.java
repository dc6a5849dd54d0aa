package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.e_2;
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
    public e_2<BillCategoryEntry> addCategory(String name) {
        return ApiService.getInstance()
                .getReceiptAPI()
                .addCategory(name)
                .a(RxHelper.<BillCategoryEntry>handleResult());
    }

    @Override
    public e_2<Boolean> editCategory(String categoryId, String categoryName) {
        return ApiService.getInstance()
                .getReceiptAPI()
                .editCategory(categoryId, categoryName)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> delCategory(String categoryId) {
        return ApiService.getInstance()
                .getReceiptAPI()
                .delCategory(categoryId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<BillCategoryEntry>> getCategorys() {
        return ApiService.getInstance()
                .getReceiptAPI()
                .getCategorys()
                .a(RxHelper.<ResultEntity<List<BillCategoryEntry>>>handleResult())
                .b(new Function<ResultEntity<List<BillCategoryEntry>>, List<BillCategoryEntry>>() {
                    @Override
                    public List<BillCategoryEntry> apply(ResultEntity<List<BillCategoryEntry>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<BillService>> getBills(String userId, Integer pageNo, Integer pageSize) {
        return ApiService.getInstance()
                .getReceiptAPI()
                .getBills(userId, pageNo, pageSize)
                .a(RxHelper.<ContentEntity<List<BillService>>>handleResult())
                .b(new Function<ContentEntity<List<BillService>>, List<BillService>>() {
                    @Override
                    public List<BillService> apply(ContentEntity<List<BillService>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<BillService> addBill(String categoryId, String categoryName, String title, String content
            , String orderId, String orderAttch, String amount) {
        return ApiService.getInstance()
                .getReceiptAPI()
                .addBill(categoryId, categoryName, title, content, orderId, amount)
                .a(RxHelper.<BillService>handleResult());
    }

    @Override
    public e_2<Boolean> editBill(String billId, String categoryId, String categoryName, String title, String content
            , String orderId, String orderAttch, String amount) {
        return ApiService.getInstance()
                .getReceiptAPI()
                .editBill(billId, categoryId, categoryName, title, content, orderId, amount)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> delBill(String billId) {
        return ApiService.getInstance()
                .getReceiptAPI()
                .delBill(billId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<BillService> getBillDetail(String billId) {
        return ApiService.getInstance()
                .getReceiptAPI()
                .getBillDetail(billId)
                .a(RxHelper.<BillService>handleResult());
    }
}
