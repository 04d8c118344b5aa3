/*
 * Several unrelated jobs share one holder object, and each reads the two shared fields, value and
 * mode, in its own way. The jobs are codec list lookups, codec feature checks, error and string
 * callbacks, a keyframe map, alert dialog building, line hashing, reading length-prefixed integers
 * and launching payload tasks. Which constructor built the instance decides which methods can be
 * used, because each method casts value to the type it expects. Calling a method meant for another
 * job fails with a ClassCastException.
 */
package app.paging;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Base64OutputStream;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.G_2;
import com.google.android.gms.internal.ads.Gt;
import com.google.android.gms.internal.ads.MI;
import com.google.android.gms.internal.ads.aw;
import com.google.android.gms.internal.ads.eu;
import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.ads.l4_2;
import com.google.android.gms.internal.ads.l6;
import com.google.android.gms.internal.ads.m6;
import com.google.android.gms.internal.ads.o4_2;
import com.google.android.gms.internal.ads.tz;
import com.google.android.gms.internal.ads.x2_2;
import com.google.android.gms.internal.ads.zp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.PriorityQueue;

import animation.Easings;
import animation.KeyframeEntry;

import binding.ServiceBinding;

import collection.IntMap;
import collection.IntMaps;

import dialog.AppAlertDialog;
import dialog.CheckedItemAdapter;
import dialog.DialogController;
import dialog.DialogParams;
import dialog.ListItemClickListener;

import input.DialogKeyListener;

import payload.PayloadTask;

import tasks.TaskContinuation;
import tasks.TaskResult;

public final class ComponentHolder implements tz, TaskContinuation, MI {
    /**
     * Shared slot whose type depends on the constructor: a codec array, list, IntMap,
     * DialogParams, ServiceBinding or another object.
     */
    public Object value;
    /**
     * Holds a different kind of number for each job: a codec list kind, a dialog theme id, a queue
     * capacity, a task code or a running byte count.
     */
    public int mode;

    /**
     * Builds the codec array from MediaCodecList on first use, with mode as the list kind, and
     * keeps it in value so later calls skip the query.
     */
    @Override
    public int zza() {
        if ((MediaCodecInfo[]) this.value == null) {
            this.value = new MediaCodecList(this.mode).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.value).length;
    }

    /**
     * Fills value the same way as zza when it is still null; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public MediaCodecInfo zzb(int index) {
        if (((MediaCodecInfo[]) this.value) == null) {
            this.value = new MediaCodecList(this.mode).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.value)[index];
    }

    /**
     * Keeps the given list in value and sets mode to 0, which is the regular-codecs kind if the
     * codec lookups are used.
     */
    public ComponentHolder(Serializable list) {

        this.value = list;
        this.mode = 0;
    }

    /**
     * The flag argument is ignored; only kind picks the branch.
     */
    public ComponentHolder(int kind, boolean flag) {
        switch (kind) {
            // Kind 11 stores a one-element list holding null, with mode 1.
            case 11:
                this.mode = 1;
                value = Collections.singletonList(null);
                break;
            // Kind 12 sets up an empty IntMap for addValue to fill, with mode 300.
            case 12:
                this.mode = 300;
                IntMap emptyMap = IntMaps.EMPTY;
                this.value = new IntMap();
                break;
            // Any other kind leaves mode at 0 and stores new zp(8), whose byte array field a
            // readVarInt reads into.
            default:
                this.value = new zp(8);
                break;
        }
    }

    @Override
    public boolean zze() {
        return true;
    }

    @Override
    public boolean a(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(str);
    }

    @Override
    public boolean b(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(str);
    }

    /**
     * Passes the failure on, tagged with a fixed label, to the reporter returned by zzv.zzp().
     */
    @Override
    public void zza(Throwable th) {
        zzv.zzp().h("BufferingUrlPinger.attributionReportingManager", th);
    }

    /**
     * The result must be a String; it is handed on together with mode as the first argument.
     */
    @Override
    public void zzb(Object obj) {
        String str = (String) obj;
        ((Gt) this.value).b(this.mode, str);
    }

    /**
     * Requires the kind-12 constructor. Wraps the fraction in a KeyframeEntry with default easing,
     * stores it under key, and returns the same entry.
     */
    public KeyframeEntry addValue(Float fraction, int key) {
        KeyframeEntry entry = new KeyframeEntry(fraction, Easings.DEFAULT);
        IntMap entries = (IntMap) this.value;
        entries.put(key, entry);
        return entry;
    }

    /**
     * Requires the Context constructor: value holds the DialogParams and mode is the resolved
     * theme id that the dialog is built with.
     */
    public AppAlertDialog buildDialog() {
        DialogParams params = (DialogParams) this.value;
        final AppAlertDialog dialog = new AppAlertDialog(params.context, mode);
        final DialogController controller = dialog.controller;
        // A custom title view takes priority, and the plain title and icon are then not applied at
        // all.
        if (params.customTitleView != null) {
            controller.customTitleView = params.customTitleView;
        } else {
            if (params.title != null) {
                controller.title = params.title;
                TextView titleView = controller.titleView;
                // The title and icon views may not exist yet; their values are still saved on the
                // controller.
                if (titleView != null) {
                    titleView.setText(params.title);
                }
            }
            if (params.icon != null) {
                controller.icon = params.icon;
                ImageView imageView = controller.iconView;
                if (imageView != null) {
                    imageView.setVisibility(0);
                    controller.iconView.setImageDrawable(params.icon);
                }
            }
        }
        // The list view is built only when an adapter is set; the inflater and listLayout come
        // from params and the controller.
        if (params.adapter != null) {
            AlertController$RecycleListView listView = (AlertController$RecycleListView) params.inflater.inflate(controller.listLayout, null);
            // Single-choice lists use the single-choice row layout; other lists use the plain item
            // layout.
            int itemLayout = params.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
            Object adapter = params.adapter;
            if (adapter == null) {
                adapter = new CheckedItemAdapter(params.context, itemLayout, android.R.id.text1, null);
            }
            controller.adapter = (ListAdapter) adapter;
            controller.checkedItem = params.checkedItem;
            if (params.clickListener != null) {
                listView.setOnItemClickListener(new ListItemClickListener(params, controller));
            }
            if (params.isSingleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE, so only one row can stay checked.
                listView.setChoiceMode(1);
            }
            controller.listView = listView;
        }
        // Every dialog from here can be cancelled by back or by an outside touch, and the cancel
        // and dismiss listeners are cleared.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogKeyListener keyListener = params.keyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    /**
     * Lowercases each string with Locale.US and hashes every line by word windows. The result is
     * kept in a PriorityQueue ordered by x2_2(3) with mode as the initial capacity, so mode must
     * be at least 1 or the queue constructor throws. The queued entries are then encoded as Base64
     * text.
     */
    public String computeHash(ArrayList arrayList) {
        String str = "";
        StringBuilder sb = new StringBuilder();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            sb.append(((String) arrayList.get(i)).toLowerCase(Locale.US));
            sb.append('\n');
        }
        // Splitting the joined text again also breaks any entry that contains its own newline into
        // separate lines.
        String[] split = sb.toString().split("\n");
        // split drops trailing empty strings, so this is empty only when the joined text is all
        // newlines (for example every entry empty), and "" is returned.
        if (split.length == 0) {
            return str;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(4096);
        Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 10);
        PriorityQueue priorityQueue = new PriorityQueue(this.mode, new x2_2(3));
        for (int i2 = 0; i2 < split.length; i2++) {
            String[] words = fu.F(split[i2], false);
            if (words.length != 0) {
                // A line shorter than six words is hashed as one window covering all its words.
                if (words.length < 6) {
                    eu.M(this.mode, eu.P(words, words.length), eu.v(words, 0, words.length), words.length, priorityQueue);
                } else {
                    // A line of six or more words starts with the hash of its first six words.
                    // With 8 words the windows start at 0, 1 and 2, so there are length - 5
                    // windows.
                    long hash = eu.P(words, 6);
                    eu.M(this.mode, hash, eu.v(words, 0, 6), 6, priorityQueue);
                    // Rolling hash over each following six-word window.
                    for (int i3 = 1; i3 < words.length - 5; i3++) {
                        // Codes of the word leaving the window and the word entering it.
                        int removed = fu.c(words[i3 - 1]);
                        int added = fu.c(words[i3 + 5]);
                        String window = eu.v(words, i3, 6);
                        long power = eu.d(5, 16785407L);
                        // Subtracts the leaving word's code times the window power and multiplies
                        // by the base, keeping every step modulo 1073807359 so the long values
                        // stay bounded.
                        long shifted = (hash + 1073807359L - (removed + 2147483647L) % 1073807359L * power % 1073807359L) % 1073807359L
                                * 16785407L % 1073807359L;
                        hash = ((added + 2147483647L) % 1073807359L + shifted) % 1073807359L;
                        eu.M(this.mode, hash, window, words.length, priorityQueue);
                    }
                }
            }
        }
        // A PriorityQueue iterator follows no particular order, so the bytes are written in heap
        // order, not in sorted order.
        Iterator it = priorityQueue.iterator();
        while (it.hasNext()) {
            try {
                // Each queued entry's b is turned into bytes through value, so value must be an l6
                // here.
                base64OutputStream.write(((l6) this.value).O0(((m6) it.next()).b));
            } catch (IOException e) {
                zzm.zzh("Error while writing hash to byteStream", e);
                // Stops at the first failed write and encodes what was written so far.
                break;
            }
        }
        // Closing the Base64 stream writes its last buffered bytes, so it must come before the
        // byte stream is read.
        try {
            base64OutputStream.close();
        } catch (IOException e) {
            zzm.zzh("HashManager: Unable to convert to Base64.", e);
        }
        try {
            byteArrayOutputStream.close();
            str = byteArrayOutputStream.toString();
        } catch (IOException e) {
            zzm.zzh("HashManager: Unable to convert to Base64.", e);
        } catch (Throwable th) {
            throw th;
        }
        return str;
    }

    /**
     * Reads a length-prefixed number from input. The leading zero bits of the first byte count the
     * extra bytes, and the bits after the first 1 bit start the value. For example, first byte
     * 0x41 gives one extra byte and a start of 1, and an extra byte 0x02 then gives 1 << 8 + 2 =
     * 258.
     */
    public long readVarInt(G_2 input) {
        int i = 0;
        zp buffer = (zp) this.value;
        input.k(buffer.a, 0, 1, false);
        int i2 = buffer.a[0] & 255;
        // A zero first byte has no marker bit and is returned as Long.MIN_VALUE, with mode left as
        // it was.
        if (i2 == 0) {
            return Long.MIN_VALUE;
        }
        // Scans from the top bit down; each zero bit before the marker adds one extra byte, up to
        // seven for a first byte of 0x01.
        int i3 = 128;
        int i4 = 0;
        while ((i2 & i3) == 0) {
            i3 >>= 1;
            i4++;
        }
        // Clears the marker bit so only the value bits of the first byte remain.
        int i5 = i2 & (i3 ^ -1);
        // The extra bytes go into the array right after the first byte, so the array needs room
        // for up to eight bytes.
        input.k(buffer.a, 1, i4, false);
        while (i < i4) {
            i5 = (buffer.a[i + 1] & 255) + (i5 << 8);
            i++;
        }
        // mode counts the total bytes read so far across calls; here it grows by the extra bytes
        // plus the first one.
        this.mode = i4 + 1 + this.mode;
        return (long) i5;
    }

    /**
     * Returns TRUE and starts a PayloadTask only when the task succeeded; otherwise it returns
     * FALSE and nothing runs.
     */
    @Override
    public Object processResponse(TaskResult result) {
        if (result.isSuccessful()) {
            aw target = (aw) result.getResult();
            // The payload bytes come from value, which must be an l4_2 here.
            byte[] payload = ((o4_2) ((l4_2) this.value).b()).d();
            // Throws NullPointerException when the successful result is null, before any task is
            // built.
            target.getClass();
            PayloadTask task = new PayloadTask(target, payload);
            // The task is tagged with mode as its code.
            task.code = this.mode;
            task.execute();
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }


    /**
     * General form: stores any object with kind as mode, as computeHash and processResponse need.
     */
    public ComponentHolder(int kind, Object obj) {
        this.value = obj;
        this.mode = kind;
    }

    public ComponentHolder(ServiceBinding binding, int i) {
        // The binding goes through y_2.d before it is stored.
        com.google.android.gms.common.internal.y_2.d(binding);
        this.value = binding;
        this.mode = i;
    }

    /**
     * Resolves the dialog theme for the context; the params get a themed wrapper, and mode keeps
     * the id for buildDialog.
     */
    public ComponentHolder(Context context) {
        int i = AppAlertDialog.resolveDialogTheme(context, 0);
        this.value = new DialogParams(new ContextThemeWrapper(context, AppAlertDialog.resolveDialogTheme(context, i)));
        this.mode = i;
    }

    public ComponentHolder() {

    }
}
