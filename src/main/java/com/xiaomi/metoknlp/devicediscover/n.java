/*
 * Runs a one-way device discovery sequence as a lazily created single instance. a(Context) must
 * run first: it stores the context and starts the g watcher with an h listener. Each c() call
 * moves state d_3 forward, but only while b_2.a().f() is true. Step 0 fills e with device and
 * network details and starts m with handler j_2. Step 1 re-enters c() to launch task k against a
 * realip URL. Step 3 cancels that task and hands e's text to the context as an a_2.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.xiaomi.metoknlp.a_2;
import com.xiaomi.metoknlp.b_2;

import java.util.ArrayList;
import java.util.HashMap;

public class n {
    private static n i;
    private static String a;
    private Context h;
    Object b = new Object();
    Handler j_2 = new b(this);
    k g;
    int d_3 = 0;
    private g c;
    private h f;
    d e = new d();

    public static n a() {
        if (i == null)
            i = new n();
        return i;
    }

    // Accessor for the private a(HashMap) from other classes.
    static void access$2700(n reporter, HashMap map) {
        reporter.a(map);
    }

    /**
     * Example: ips {A:1, B:2}, current subnet A, last subnet B gives e.h("1"), then B is dropped
     * and e.a(["1"]) is set before advancing.
     */
    private void a(HashMap<String, String> ips) {
        if (ips == null)
            return;
        String subnet = j.c(this.h);
        if (this.e != null && subnet != null) {
            this.e.g(subnet);
            if (ips.containsKey(subnet))
                this.e.h(ips.get(subnet));
        }
        String lastSubnet = j.b(this.h);
        if (lastSubnet != null && ips.containsKey(lastSubnet))
            ips.remove(lastSubnet);
        if (this.e != null && ips.size() > 0) {
            this.e.a(new ArrayList<String>(ips.values()));
            c();
        }
    }

    private void e() {
        m.a(this.h, this.j_2, 0);
    }

    private void f() {
        String wifiMac = j.d(this.h);
        String wifiName = j.a(this.h, 2);
        String mobileConnname = j.a(this.h, 1);
        // If any of these is null, e is left unfilled, but the sequence still advances.
        if (wifiMac != null && wifiName != null && mobileConnname != null &&
                this.e != null)
            this.e.a(Build.MODEL).b(com.xiaomi.metoknlp.a.d.b()).c(wifiMac).f(wifiName).e(mobileConnname).a(this.f.a()).b(this.f.b());
    }

    private void g() {
        c();
    }

    private void h() {
        if (this.d_3 != 4)
            return;
        if (this.e != null) {
            // The context given to a(Context) must implement a_2, or this cast throws.
            String result = this.e.a().a().toString();
            ((a_2) this.h).a(result);
        }
    }

    private void i() {
        this.g = new k(this);
        a = b_2.a().e();
        String url = (new StringBuffer(a)).append("/api/v2/realip").toString();
        this.g.execute(new String[]{url});
    }

    public void a(Context context) {
        this.h = context;
        this.f = new h(this);
        this.c = new g(context);
        this.c.b();
        this.c.a(this.f);
    }

    /**
     * Stops and releases the watcher; later d() calls then do nothing.
     */
    public void b() {
        if (this.c != null) {
            this.c.c();
            this.c.d();
            this.c = null;
        }
        this.f = null;
    }

    void c() {
        if (!b_2.a().f())
            return;
        // State 4 and any other value match no case, so the sequence ends there.
        switch (this.d_3) {
            case 0:
                this.d_3 = 1;
                f();
                if (this.e != null)
                    e();
                break;
            // g() calls c() again, so one call here goes from 1 through 2 to 3 and starts the
            // request.
            case 1:
                this.d_3 = 2;
                g();
                break;
            case 2:
                this.d_3 = 3;
                i();
                break;
            case 3:
                this.d_3 = 4;
                this.g.cancel(true);
                this.g = null;
                h();
                break;
        }
    }

    public void d() {
        if (this.c != null)
            this.c.a();
    }
}
