/*
 * Registers the app module's routes with Routers, binding plain names and store URLs to the class
 * each one opens. Routes are grouped by target. Each group builds a fresh ExtraTypes and clears
 * parameter renaming with setTransfer(null). It then names any parameters that need typing and
 * maps every alias of that target with the same ExtraTypes. map() has to be called before any of
 * these patterns can be resolved.
 */
package com.github.mzule.activityrouter.router;

import ch999.app.UI.View.CityActivity;
import ch999.app.UI.View.ExtrasActivity;
import ch999.app.UI.View.PririlixUpgradeActivity;
import ch999.app.UI.View.LoadFragment;
import ch999.app.UI.View.MainActivity;

public final class RouterMapping_app {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("City", CityActivity.class, null, extra);
        Routers.map("city", CityActivity.class, null, extra);
        Routers.map("https://m.store.example/stores", CityActivity.class, null, extra);
        Routers.map("https://m.store.example/local", CityActivity.class, null, extra);
        // A new ExtraTypes per target keeps the typed parameters of one group, such as main's
        // ints, from applying to another group's routes.
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("https://m.store.example/store", LoadFragment.class, null, extra);
        Routers.map("https://m.store.example/hottopic", LoadFragment.class, null, extra);
        Routers.map("https://m.store.example/operator/Recharge", LoadFragment.class, null, extra);
        Routers.map("https://m.store.example/operator/Recharge.aspx", LoadFragment.class, null, extra);
        Routers.map("https://m.store.example/user/guestComments.aspx", LoadFragment.class, null, extra);
        Routers.map("https://m.store.example/member/comment", LoadFragment.class, null, extra);
        Routers.map("https://m.store.example/order/cart.aspx", LoadFragment.class, null, extra);
        Routers.map("cart", LoadFragment.class, null, extra);
        Routers.map("trade/cart", LoadFragment.class, null, extra);
        Routers.map("LoadFragment", LoadFragment.class, null, extra);
        // The :ch999_id segment captures that part of the path as a parameter of the same name. It
        // is not typed, so /staff/123 delivers ch999_id as the string "123".
        Routers.map("https://m.store.example/staff/:ch999_id", LoadFragment.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // index and addorder are declared int extras, so a query like main?index=2 reaches
        // MainActivity as the int 2 rather than the string "2".
        extra.setIntExtra("index,addorder".split(","));
        Routers.map("main", MainActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("PririlixUpgrade", PririlixUpgradeActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // isFromCart is declared boolean, so its query value is converted before ExtrasActivity
        // reads it.
        extra.setBooleanExtra("isFromCart".split(","));
        Routers.map("Extras", ExtrasActivity.class, null, extra);
    }
}
