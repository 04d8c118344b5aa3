/*
 * Holds the parts needed to collect request signals and chains them into one asynchronous result.
 * The constructor stores each argument in an Object field, and collectSignals casts them back. It
 * builds an extras bundle gated by a flag, calls the initializer, starts signal collection and
 * wraps that task for the client's executor. It then feeds the signals and the request parcel
 * source into a request-parcel step. The returned result is the chain itself, which may still be
 * unresolved when the method returns.
 */
package app.recurring;

// Out of the build: the Google Mobile Ads signal-collection body R8 merged into RecurringActionDaoImpl
// (play-services-ads internal, obfuscated com.google.android.gms.internal.ads classes). Moved here unchanged.
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.internal.ads.Ct;
import com.google.android.gms.internal.ads.Qj;
import com.google.android.gms.internal.ads.Sk;
import com.google.android.gms.internal.ads.T7;
import com.google.android.gms.internal.ads.Tj;
import com.google.android.gms.internal.ads.ZF;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.iu;
import com.google.android.gms.internal.ads.ku;
import com.google.android.gms.internal.ads.mu;
import com.google.android.gms.internal.ads.mz;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.wz;

import concurrent.AsyncResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecurringActionDaoImpl {
    /**
     * Every field is public, final and typed Object, so each use must cast it. The constructor
     * alone decides which value each field holds.
     */
    public final Object converters;
    public final Object database;
    public final Object insertionAdapter;
    public final Object deletionAdapter;
    public final Object updateAdapter;
    public final Object deleteByIdStatement;
    public final Object deleteAllStatement;
    public final Object updateActiveStatusStatement;
    public final Object updateLastCompletedStatement;
    public final Object updateLastMissedStatement;
    public final Object updateStatsStatement;
    public final Object updateTimeWindowStartStatement;

    /**
     * Signal-collection constructor; the DAO field names do not describe the arguments stored
     * here, so read each assignment for its real type.
     */
    public RecurringActionDaoImpl(mu adClient, VersionInfoParcel versionInfo, ApplicationInfo applicationInfo,
            String clientVersion, ArrayList values, PackageInfo packageInfo, ZF requestParcelSource, zzj adUtil,
            String signalQuery, us signalsCollector, Ct cachedSignals, Sk initializer) {
        // Arguments are not stored in parameter order; for example, applicationInfo goes to
        // converters and signalQuery to updateActiveStatusStatement. collectSignals reads only
        // updateStatsStatement, updateTimeWindowStartStatement, updateLastCompletedStatement,
        // deleteAllStatement and database.
        this.database = adClient;
        this.insertionAdapter = versionInfo;
        this.converters = applicationInfo;
        this.deletionAdapter = clientVersion;
        this.updateAdapter = values;
        this.deleteByIdStatement = packageInfo;
        this.deleteAllStatement = requestParcelSource;
        this.updateActiveStatusStatement = signalQuery;
        this.updateLastCompletedStatement = signalsCollector;
        this.updateLastMissedStatement = adUtil;
        this.updateStatsStatement = cachedSignals;
        updateTimeWindowStartStatement = initializer;
    }

    /**
     * Only valid on an instance from the signal-collection constructor, since it casts the fields
     * to mu, Ct, Sk, us and ZF.
     */
    public iu collectSignals() {
        Object client = this.database;
        Bundle bundle = new Bundle();
        T7 flag = a8.i2;
        // Cached extras are copied and "ls" is set false only when the flag read from zzbe is on;
        // otherwise the bundle stays empty.
        if ((Boolean) zzbe.zzc().a(flag)) {
            Bundle cachedExtras = ((Ct) updateStatsStatement).s;
            if (cachedExtras != null) {
                bundle.putAll(cachedExtras);
            }
            bundle.putBoolean("ls", false);
        }
        ((Sk) updateTimeWindowStartStatement).zza();
        ku signalsType = ku.SIGNALS;
        Bundle emptyExtras = new Bundle();
        // The collector receives a fresh empty bundle first and the flag-dependent bundle second.
        // That second bundle is later handed to Qj as well.
        mz signalsTask = ((us) updateLastCompletedStatement).a(emptyExtras, bundle);
        wz executor = mu.d;
        // The step receives the shared immutable empty list, so it gets no extra items.
        List emptyList = Collections.EMPTY_LIST;
        mu adClient = (mu) client;
        // Tj ties the signals task to the client, its shared executor mu.d and the empty list,
        // with null as its third argument. a() yields the signals result that both the
        // request-parcel step and Qj use.
        iu signals = new Tj(adClient, signalsType, null, executor, emptyList, signalsTask).a();
        ku requestType = ku.REQUEST_PARCEL;
        // The request-parcel step waits on both the signals result and the request parcel source.
        AsyncResult[] dependencies = {signals, (AsyncResult) ((ZF) deleteAllStatement).zzb()};
        // m attaches a Qj holding this object, the signals result and the bundle to the
        // request-parcel step. The final a() produces the returned result.
        return ((mu) client).a(requestType, dependencies).m(new Qj(this, signals, bundle, 0)).a();
    }
}
