/*
 * Asks the MdidSdkHelper SDK for the device OAID and reports it through a one-argument callback on
 * App's handler. The listener builds a log summary of the supplier's OAID, VAID and AAID, reads
 * the OAID, shuts the supplier down and posts the OAID or an error label. The int returned by
 * InitSdk is then mapped to an error text, which is also posted to the same callback.
 */
package app.ids;

import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.github.weltebex.ids.App;

import app.util.StringUtils;

import kotlin.jvm.functions.Function1;

public final class OaidTask implements Runnable {
    public final Function1 callback;

    public OaidTask(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        int result = MdidSdkHelper.InitSdk(App.getInstance(), true, new IIdentifierListener() {
            @Override
            public final void OnSupport(boolean support, IdSupplier supplier) {
                String oaid = null;
                // Each getter runs only when supplier is non-null, and StringBuilder.append writes
                // null as "null", so a missing supplier logs "OAID: null".
                String oaidInfo = supplier != null ? supplier.getOAID() : null;
                String vaid = supplier != null ? supplier.getVAID() : null;
                String aaid = supplier != null ? supplier.getAAID() : null;
                StringBuilder builder = StringUtils.newBuilder("support: ");
                StringUtils.appendParts(builder, supplier != null && supplier.isSupported() ? "true" : "false", "\n", "OAID: ", oaidInfo);
                StringUtils.appendParts(builder, "\n", "VAID: ", vaid, "\n");
                String entireInfo = builder.append("AAID: ").append(aaid).append("\n").toString();

                Log.e("", "OnSupport: " + entireInfo);
                if (supplier != null) {
                    oaid = supplier.getOAID();
                }
                if (supplier != null) {
                    // Shutdown comes after the OAID is read, and the supplier is not touched again
                    // in this listener.
                    supplier.shutDown();
                }
                final String finalOaidId = oaid;
                App.getHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        Function1 callback = OaidTask.this.callback;
                        String value = finalOaidId;
                        // A null OAID, from a missing supplier or one that returned none, becomes
                        // "Get OAID Error" before the callback runs.
                        if (value == null) {
                            value = "Get OAID Error";
                        }
                        callback.invoke(value);
                    }
                });
            }
        });
        // single-element holder so the posted Runnable can read the error text
        String[] error = new String[1];
        error[0] = "";
        // Only the five listed codes get a label; any other value leaves the empty string, and
        // that string is still posted.
        switch (result){
            case 1008611:
                error[0] = "Manufacturer Not Support";
                break;
            case 1008612:
                error[0] = "Device Not Support";
                break;
            case 1008613:
                error[0] = "Error Load Config File";
                break;
            case 1008614:
                error[0] = "Result Delay Error";
                break;
            case 1008615:
                error[0] = "Invoke Error";
                break;
        }
        App.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                callback.invoke(error[0]);
            }
        });
        Log.d(LogTag.class.getSimpleName(), "return value: " + result);
    }
}
