/*
 * Fetches a fresh copy of the signed-in account from the server in a started service and stores it
 * when the response is usable. requestUpdatedAccount starts the service only for an account id of
 * 1 or more and passes that id as an extra. onStartCommand reads the id, and run makes an
 * asynchronous Retrofit call. Every outcome goes through handleResult, which stops the service
 * and, for a valid account, saves it through ActiveAccountManager and broadcasts a refresh notice.
 */
package renredex.com.booj.account;

import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cfg.EntHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountUpdateService extends Service {

    private final String
            TAG = "AccountUpdSvc";

    public static void requestUpdatedAccount(Context context) {
        if (ActiveAccountManager.getInstance().getAccountIntId() >= 1) {
            Intent intent = new Intent(context, AccountUpdateService.class);
            intent.putExtra("id", ActiveAccountManager.getInstance().getAccountIntId());
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int id = -1;

        // A null intent, as on a system restart, leaves id at -1, and that value is still sent to
        // the server.
        if (intent != null) {
            id = intent.getIntExtra("id", -1);
        }

        run(id);
        return super.onStartCommand(intent, flags, startId);
    }

    void handleResult(ActiveAccount activeAccount){

        // The service stops as soon as a result arrives, whether or not it succeeded.
        stopSelf();

        // Only an account with an id of 1 or more is stored and announced; a null response ends
        // without a broadcast. Any exception from storing or broadcasting is caught and ignored,
        // and the broadcast is then skipped.
        if (activeAccount != null && activeAccount.id >= 1) {
            try {
                ActiveAccountManager.getInstance().setActiveAccount(getApplicationContext(), activeAccount);

                // Receivers match on the ACCOUNTREFRESH_INTENT action. response_code 0 is the only
                // code sent from here.
                Intent intent = new Intent();
                intent.setAction("ACCOUNTREFRESH_INTENT");
                intent.putExtra("response_code", 0);
                getApplicationContext().sendBroadcast(intent);
            }catch (Exception e){
            }
        }
    }

    void run(int accountId){
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<ActiveAccount> accountCall = gwInterface.refreshAccount(accountId, EntHelper.CLIENT.restKey);
        accountCall.enqueue(new Callback<ActiveAccount>() {
            @Override
            public void onResponse(Call<ActiveAccount> call, Response<ActiveAccount> response) {
                // A non-2xx response and a network failure both reach handleResult as null.
                if (response.isSuccessful()){
                    handleResult(response.body());
                }else{
                    handleResult(null);
                }
            }

            @Override
            public void onFailure(Call<ActiveAccount> call, Throwable t) {
                handleResult(null);
            }
        });
    }
}
