/*
 * Decodes a market feed object into one of two AbstractMarketResponse kinds. When autocompletion
 * denials are present it gives an AutoCompleteDenialResponse. Otherwise it gives a MarketResponse
 * assembled from the match day uid, agent, paged offerings, squad items, filter data, transaction
 * and an optional opening hour, each nested part decoded through the Gson context. Feeds with an
 * error key, and input that is not an object, yield null, so callers must handle a null result.
 */
package com.selrano.manager2.api.soccer.json.market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
public class AbstractMarketResponseDeserializer implements JsonDeserializer {

    public com.selrano.manager2.api.soccer.model.market.feed.AbstractMarketResponse deserialize(
            final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {

        if (json.isJsonObject()) {

            final JsonObject jsonObject = json.getAsJsonObject();

            //autocomplete denial - just return denials
            if (jsonObject.has("autocompletion_denials")) {
                final MarketDenial[] denials = context.deserialize(jsonObject.getAsJsonArray("autocompletion_denials"), MarketDenial[].class);
                return new AutoCompleteDenialResponse(denials);
            }

            //an error feed is not deserialized - only a regular market response is
            if (!jsonObject.has("error")) {

                // From here every key except opening_hour is read without a presence check, so a
                // non-error feed is expected to contain all of them.
                final String matchDayUid = jsonObject.get("match_day_uid").getAsString();
                final Agent agent = context.deserialize(jsonObject.getAsJsonObject("agent"), Agent.class);

                JsonObject jsonOfferings = jsonObject.getAsJsonObject("offerings");
                // The three integers are read from the offerings object next to its items array
                // and passed to the response unchanged.
                int offset = jsonOfferings.getAsJsonPrimitive("offset").getAsInt();
                int perPage = jsonOfferings.getAsJsonPrimitive("per_page").getAsInt();
                int totalOfferings = jsonOfferings.getAsJsonPrimitive("total_offerings").getAsInt();

                final Offering[] offerings = context.deserialize(jsonOfferings.getAsJsonArray("items"), Offering[].class);

                // Squad items sit one level deeper, in the squad object's own items array.
                final SquadItem[] squadItems = context.deserialize(jsonObject.getAsJsonObject("squad").getAsJsonArray("items"), SquadItem[].class);

                final MarketFilters filterData = context.deserialize(jsonObject.getAsJsonObject("filter_data"), MarketFilters.class);
                final MarketResponse.Transaction transactionData = context.deserialize(jsonObject.getAsJsonObject("transaction"), MarketResponse.Transaction.class);

                // opening_hour only chooses the constructor. With it, the response gets an
                // OpeningHour built from opened and countdown (read as a long). Without it, the
                // overload lacking that argument is used.
                if (jsonObject.has("opening_hour")) {
                    final JsonObject jsonOpeningHour = jsonObject.getAsJsonObject("opening_hour");
                    boolean isOpen = jsonOpeningHour.getAsJsonPrimitive("opened").getAsBoolean();
                    long countdown = jsonOpeningHour.getAsJsonPrimitive("countdown").getAsLong();

                    OpeningHour openingStatus = new OpeningHour(isOpen, countdown);


                    return new MarketResponse(matchDayUid, transactionData, agent, offset, perPage, totalOfferings, offerings, squadItems, filterData, openingStatus);
                } else {

                    return new MarketResponse(matchDayUid, transactionData, agent, offset, perPage, totalOfferings, offerings, squadItems, filterData);
                }
            }
        }

        return null;
    }

}
