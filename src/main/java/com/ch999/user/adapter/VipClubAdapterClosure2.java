package com.ch999.user.adapter;

/**
 * 触发许愿布局的点击
 */
class VipClubAdapterClosure2 implements Runnable {

    /**
     * Holds the adapter and holder so the wish layout can be clicked later from a posted Runnable.
     */
    final VipClubAdapter adapter;

    final VipClubAdapter.WishViewHolder holder;

    VipClubAdapterClosure2(VipClubAdapter vipclubadapter, VipClubAdapter.WishViewHolder wishviewholder) {
        adapter = vipclubadapter;
        holder = wishviewholder;
    }

    @Override
    public void run() {
        // Runs the wish layout's own click listener as if the user tapped it.
        holder.llMakeWish.performClick();
    }
}
