// Stand-in for the Xiaomi game center SDK's platform: no sign-in service and no dialog. miLogin
// answers 0 with a made-up account, and miAppExit answers 10001 as when the person confirms
// leaving, each later on the main looper. Only a test sets another code for the next answer.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextLoginCode = 0;
    private int nextExitCode = 10001;

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** For tests: the code of the next login answer only. */
    public void setNextLoginCode(int code) {
        nextLoginCode = code;
    }

    /** For tests: the code of the next exit answer only. */
    public void setNextExitCode(int code) {
        nextExitCode = code;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final int code = nextLoginCode;
        nextLoginCode = 0;
        final MiAccountInfo account = code == 0
                ? new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(code, account);
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        final int code = nextExitCode;
        nextExitCode = 10001;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onExit(code);
            }
        });
    }
}
