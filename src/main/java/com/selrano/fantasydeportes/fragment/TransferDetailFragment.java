package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;

/**
 * The bar the team pages show while squad players are marked for sale: how many, a cancel that
 * clears the transaction and a way to the transfers tab. The team pages add it anew on each
 * market update.
 */
public class TransferDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_detail, container, false);
        MarketResponse market = UserSession.getInstance().getMarketResponse();
        int selling = market == null ? 0 : market.getPlayersMarkedToSell().size();
        ((TextView) view.findViewById(R.id.transfer_detail_text)).setText(getString(R.string.transfer_detail_selling, selling));
        view.findViewById(R.id.transfer_detail_cancel).setOnClickListener(new CancelTransferClickListener(this));
        view.findViewById(R.id.transfer_detail_open).setOnClickListener(new OpenTransfersClickListener(this));
        return view;
    }
}
