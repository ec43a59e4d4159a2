package com.selrano.manager2.api.soccer.json.market;

import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.google.a.z;
import com.selrano.manager2.api.soccer.model.Agent;
import com.selrano.manager2.api.soccer.model.market.MarketDenial;
import com.selrano.manager2.api.soccer.model.market.Offering;
import com.selrano.manager2.api.soccer.model.market.SquadItem;
import com.selrano.manager2.api.soccer.model.market.feed.AutoCompleteDenialResponse;
import com.selrano.manager2.api.soccer.model.market.feed.MarketFilters;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OpeningHour;

import java.lang.reflect.Type;

/**
 * Deserializes either an autocompletion denial feed or a regular {@link com.selrano.manager2.api.soccer.model.market.feed.MarketResponse};
 * an error feed yields null
 *
 */
public class AbstractMarketResponseDeserializer implements v {

    /**
     * The order of the checks matters. autocompletion_denials is tested before error, so a feed
     * that carries both yields a denial response. Returns null for input that fails the first
     * check and for any feed with an error key.
     */
    public com.selrano.manager2.api.soccer.model.market.feed.AbstractMarketResponse deserialize(
            final w json, final Type typeOfT, final u context) {

        if (json.h()) {

            final z jsonObject = json.k();

            //autocomplete denial - just return denials
            if (jsonObject.a("autocompletion_denials")) {
                final MarketDenial[] denials = (MarketDenial[]) context.a(jsonObject.d("autocompletion_denials"), MarketDenial[].class);
                return new AutoCompleteDenialResponse(denials);
            }

            //an error feed is not deserialized - only a regular market response is
            if (!jsonObject.a("error")) {

                // A regular response reads these keys with no presence checks: match_day_uid,
                // agent, offerings (offset, per_page, total_offerings, items), squad.items,
                // filter_data and transaction.
                final String matchDayUid = jsonObject.b("match_day_uid").b();
                final Agent agent = (Agent) context.a(jsonObject.e("agent"), Agent.class);

                z jsonOfferings = jsonObject.e("offerings");
                int offset = jsonOfferings.c("offset").e();
                int perPage = jsonOfferings.c("per_page").e();
                int totalOfferings = jsonOfferings.c("total_offerings").e();

                final Offering[] offerings = (Offering[]) context.a(jsonOfferings.d("items"), Offering[].class);

                final SquadItem[] squadItems = (SquadItem[]) context.a(jsonObject.e("squad").d("items"), SquadItem[].class);

                final MarketFilters filterData = (MarketFilters) context.a(jsonObject.e("filter_data"), MarketFilters.class);
                final MarketResponse.Transaction transactionData = (MarketResponse.Transaction) context.a(jsonObject.e("transaction"), MarketResponse.Transaction.class);

                // opening_hour is optional, and without it the constructor that takes no
                // OpeningHour is used. When it exists, opened and countdown are read without
                // checks.
                if (jsonObject.a("opening_hour")) {
                    final z jsonOpeningHour = jsonObject.e("opening_hour");
                    boolean isOpen = jsonOpeningHour.c("opened").f();
                    int countdown = jsonOpeningHour.c("countdown").d();

                    OpeningHour openingStatus = new OpeningHour(isOpen, countdown);


                    return new MarketResponse(matchDayUid, transactionData, agent, offset, perPage, totalOfferings, offerings, squadItems, filterData, openingStatus);
                } else {

                    return new MarketResponse(matchDayUid, transactionData, agent, offset, perPage, totalOfferings, offerings, squadItems, filterData);
                }
            }
        }

        return null;
    }

    @Override
    public Object b(final w json, final Type typeOfT, final u context) {
        return deserialize(json, typeOfT, context);
    }
}
