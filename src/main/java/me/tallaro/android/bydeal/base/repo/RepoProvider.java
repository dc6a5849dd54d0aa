/*
 * Gives the app one shared RepoProvider, which holds one repository instance per feature area.
 * getInstance creates the provider on its first call. Each getter likewise builds its repository
 * the first time it is asked for, then returns that same object on every later call. As a result,
 * all callers share the state of each repository for as long as the process lives.
 */
package me.tallaro.android.bydeal.base.repo;

import me.tallaro.android.bydeal.base.repo.impl.BizRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.CircleRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.CommentRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.DealRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.EcRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.GoodsRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.IndexRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.LawRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.MerchantRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.MessageRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.PalmAboutRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.ProfileRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.ReceiptRepoImpl;
import me.tallaro.android.bydeal.base.repo.impl.WalletRepoImpl;

public class RepoProvider {
    /**
     * Set once by getInstance. Nothing in this class clears it afterwards.
     */
    private static RepoProvider instance;

    /**
     * Private, so getInstance is the only way to obtain a provider.
     */
    private RepoProvider() {
    }

    public static RepoProvider getInstance() {
        // A null check on the first call creates the provider; every later call skips it and
        // reuses the stored object.
        if (instance == null) {
                instance = new RepoProvider();
        }
        return instance;
    }

    /**
     * The field and the getter both use the concrete DealRepoImpl, so callers get the
     * implementation type rather than an interface.
     */
    private DealRepoImpl dealRepo;
    public DealRepoImpl getDealRepo(){
        if (dealRepo == null)
            dealRepo = new DealRepoImpl();
        return dealRepo;
    }



    private IBizRepo bizRepo;
    public IBizRepo getBizRepo(){
        if (bizRepo == null)
            bizRepo = new BizRepoImpl();
        return bizRepo;
    }

    private IProfileRepo profileRepo;
    public IProfileRepo getProfileRepo(){
        if (profileRepo == null)
            profileRepo = new ProfileRepoImpl();
        return profileRepo;
    }

    private IPalmAboutRepo palmAboutRepo;
    public IPalmAboutRepo getPalmAboutRepo(){
        if (palmAboutRepo == null)
            palmAboutRepo = new PalmAboutRepoImpl();
        return palmAboutRepo;
    }

    private ILawRepo lawRepo;
    public ILawRepo getLawRepo(){
        if (lawRepo == null)
            lawRepo = new LawRepoImpl();
        return lawRepo;
    }

    /**
     * Stored as MessageRepoImpl but returned as IMessageRepo, so callers see only the interface
     * methods.
     */
    private MessageRepoImpl messageRepo;
    public IMessageRepo getMessageRepo(){
        if (messageRepo == null)
            messageRepo = new MessageRepoImpl();
        return messageRepo;
    }


    private IMerchantRepo merchantRepo;
    public IMerchantRepo getMerchantRepo(){
        if (merchantRepo == null)
            merchantRepo = new MerchantRepoImpl();
        return merchantRepo;
    }

    private ICommentRepo commentRepo;
    public ICommentRepo getCommentRepo(){
        if (commentRepo == null)
            commentRepo = new CommentRepoImpl();
        return commentRepo;
    }


    private IIndexRepo indexRepo;
    public IIndexRepo getIndexRepo(){
        if (indexRepo == null)
            indexRepo = new IndexRepoImpl();
        return indexRepo;
    }

    private ReceiptRepo receiptRepo;
    public ReceiptRepo getReceiptRepo(){
        if (receiptRepo == null)
            receiptRepo = new ReceiptRepoImpl();
        return receiptRepo;
    }

    /**
     * The getter returns the concrete CircleRepoImpl, not an interface.
     */
    private CircleRepoImpl circleRepo;
    public CircleRepoImpl getCircleRepo(){
        if (circleRepo == null)
            circleRepo = new CircleRepoImpl();
        return circleRepo;
    }

    /**
     * Returns the concrete WalletRepoImpl, not the IWallet interface.
     */
    private WalletRepoImpl walletRepo;
    public WalletRepoImpl getWalletRepo(){
        if (walletRepo == null)
            walletRepo = new WalletRepoImpl();
        return walletRepo;
    }

    private  IGoodsRepo goodsRepo;
    public IGoodsRepo getGoodsRepo(){
        if (goodsRepo == null)
            goodsRepo = new GoodsRepoImpl();
        return goodsRepo;
    }

    /**
     * Stored as EcRepoImpl but handed out as IEc.
     */
    private EcRepoImpl ecRepo;
    public IEc getEcRepo(){
        if (ecRepo == null)
            ecRepo = new EcRepoImpl();
        return ecRepo;
    }

}
