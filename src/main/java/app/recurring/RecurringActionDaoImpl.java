package app.recurring;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.room.B_2;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.dao.RecurringActionDao;
import com.tordator.app.core.data.db.entity.RecurringActionEntity;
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
import app.db.migrations.JsonConverters;
import coroutines.Continuation;
import flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link RecurringActionDao}. The class also serves a signal-collection role
 * through its second constructor; the fields are shared and their meaning depends on the constructor used.
 */
public final class RecurringActionDaoImpl implements RecurringActionDao {
    /**
     * Which object each field holds depends on the constructor used, so every cast below assumes
     * the matching constructor built this instance.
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
     * Room constructor; every DAO method casts database to AppDatabase_Impl, so only instances
     * built here may call them.
     */
    public RecurringActionDaoImpl(AppDatabase_Impl database) {
        converters = new JsonConverters();
        this.database = database;
        insertionAdapter = new RecurringActionInsertionAdapter(this, database);
        deletionAdapter = new EntityDeletionAdapter(database, 1);
        updateAdapter = new RecurringActionUpdateAdapter(this, database);
        // The integer passed to SharedQueryStatement selects which statement it prepares; keep
        // each number paired with its field.
        deleteByIdStatement = new SharedQueryStatement(database, 5);
        deleteAllStatement = new SharedQueryStatement(database, 6);
        updateActiveStatusStatement = new SharedQueryStatement(database, 7);
        updateLastCompletedStatement = new SharedQueryStatement(database, 8);
        updateLastMissedStatement = new SharedQueryStatement(database, 9);
        updateStatsStatement = new SharedQueryStatement(database, 10);
        updateTimeWindowStartStatement = new SharedQueryStatement(database, 4);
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
        mz signalsTask = ((us) updateLastCompletedStatement).a(emptyExtras, bundle);
        wz executor = mu.d;
        List emptyList = Collections.EMPTY_LIST;
        mu adClient = (mu) client;
        iu signals = new Tj(adClient, signalsType, null, executor, emptyList, signalsTask).a();
        ku requestType = ku.REQUEST_PARCEL;
        // The request-parcel step waits on both the signals result and the request parcel source.
        AsyncResult[] dependencies = {signals, (AsyncResult) ((ZF) deleteAllStatement).zzb()};
        return ((mu) client).a(requestType, dependencies).m(new Qj(this, signals, bundle, 0)).a();
    }

    /**
     * Write calls run through androidx.room.i.c with the database and continuation; the trailing
     * int of each callable picks the operation.
     */
    @Override
    public Object delete(RecurringActionEntity entity, Continuation continuation) {
        EntityWriteCallable callable = new EntityWriteCallable(this, entity, 1);
        return androidx.room.i.c((AppDatabase_Impl) database, callable, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        DaoCallable callable = new DaoCallable(2, this);
        return androidx.room.i.c((AppDatabase_Impl) database, callable, continuation);
    }

    @Override
    public Object deleteById(String id, Continuation continuation) {
        IdCallable callable = new IdCallable(this, 3, id);
        return androidx.room.i.c((AppDatabase_Impl) database, callable, continuation);
    }

    /**
     * One-shot reads get a fresh CancellationSignal so each query can be cancelled on its own.
     */
    @Override
    public Object getAllActive(Continuation continuation) {
        // No bind arguments, so the statement is acquired with zero slots.
        B_2 query = B_2.a(0, "SELECT * FROM recurring_actions WHERE is_active = 1");
        CancellationSignal signal = new CancellationSignal();
        QueryCallable callable = new QueryCallable(this, query, 4);
        return androidx.room.i.d((AppDatabase_Impl) database, signal, callable, continuation);
    }

    @Override
    public Object getById(String id, Continuation continuation) {
        // One bind slot, filled with id at index 1 (bind indexes start at 1).
        B_2 query = B_2.a(1, "SELECT * FROM recurring_actions WHERE id = ?");
        query.i(1, id);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable callable = new QueryCallable(this, query, 0);
        return androidx.room.i.d((AppDatabase_Impl) database, signal, callable, continuation);
    }

    @Override
    public Object insert(RecurringActionEntity entity, Continuation continuation) {
        EntityWriteCallable callable = new EntityWriteCallable(this, entity, 0);
        return androidx.room.i.c((AppDatabase_Impl) database, callable, continuation);
    }

    /**
     * Flows watch the recurring_actions table and re-run the query when it changes.
     */
    @Override
    public Flow observeActive() {
        B_2 query = B_2.a(0, "SELECT * FROM recurring_actions WHERE is_active = 1 ORDER BY created_at ASC");
        String[] tables = {"recurring_actions"};
        QueryCallable callable = new QueryCallable(this, query, 3);
        return androidx.room.i.a((AppDatabase_Impl) database, false, tables, callable);
    }

    @Override
    public Flow observeAll() {
        // Active rows come first, then oldest first inside each group.
        B_2 query = B_2.a(0, "SELECT * FROM recurring_actions ORDER BY is_active DESC, created_at ASC");
        String[] tables = {"recurring_actions"};
        QueryCallable callable = new QueryCallable(this, query, 2);
        return androidx.room.i.a((AppDatabase_Impl) database, false, tables, callable);
    }

    @Override
    public Flow observeById(String id) {
        B_2 query = B_2.a(1, "SELECT * FROM recurring_actions WHERE id = ?");
        query.i(1, id);
        String[] tables = {"recurring_actions"};
        QueryCallable callable = new QueryCallable(this, query, 1);
        return androidx.room.i.a((AppDatabase_Impl) database, false, tables, callable);
    }

    @Override
    public Object update(RecurringActionEntity entity, Continuation continuation) {
        EntityWriteCallable callable = new EntityWriteCallable(this, entity, 2);
        return androidx.room.i.c((AppDatabase_Impl) database, callable, continuation);
    }

    @Override
    public Object updateActiveStatus(String id, boolean active, long timestamp, Continuation continuation) {
        ActiveStatusCallable callable = new ActiveStatusCallable(this, active, timestamp, id);
        return androidx.room.i.c((AppDatabase_Impl) database, callable, continuation);
    }

    @Override
    public Object updateLastCompleted(String id, long first, long second, Continuation continuation) {
        TimestampCallable callable = new TimestampCallable(this, first, second, id, 0);
        return androidx.room.i.c((AppDatabase_Impl) database, callable, continuation);
    }

    @Override
    public Object updateLastMissed(String id, long first, long second, Continuation continuation) {
        TimestampCallable callable = new TimestampCallable(this, first, second, id, 1);
        return androidx.room.i.c((AppDatabase_Impl) database, callable, continuation);
    }

    @Override
    public Object updateStats(String id, int completionsSinceMiss, float healthScore, long updatedAt,
            Continuation continuation) {
        StatsCallable callable = new StatsCallable(this, completionsSinceMiss, healthScore, updatedAt, id);
        return androidx.room.i.c((AppDatabase_Impl) database, callable, continuation);
    }

    @Override
    public Object updateTimeWindowStart(String id, String timeWindowStart, long updatedAt,
            Continuation continuation) {
        TimeWindowCallable callable = new TimeWindowCallable(this, timeWindowStart, updatedAt, id);
        return androidx.room.i.c((AppDatabase_Impl) database, callable, continuation);
    }
}
