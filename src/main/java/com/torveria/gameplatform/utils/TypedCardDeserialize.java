/*
 * deserialize handles each TypedCard value Gson reads. It inspects the object's stype and either
 * hands the whole element to Gson's mapping for SimpleTypedCard or builds a base TypedCard by hand
 * from term_id and stype alone.
 */
package com.torveria.gameplatform.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torveria.gameplatform.data.torveria.SimpleTypedCard;
import com.torveria.gameplatform.data.torveria.TypedCard;

import java.lang.reflect.Type;

/**
 * Reads a discover card by its stype: "hor_games_list" is a SimpleTypedCard (a titled row of
 * games); any other stype stays a plain TypedCard.
 */
public class TypedCardDeserialize implements JsonDeserializer<TypedCard> {

    @Override
    public TypedCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Input that is not a JSON object throws IllegalStateException from getAsJsonObject.
        JsonObject object = json.getAsJsonObject();
        JsonElement stype = object.get("stype");
        // A missing or JSON-null stype fails the check and falls through to a plain card.
        if (stype != null && !stype.isJsonNull() && "hor_games_list".equals(stype.getAsString())) {
            // The whole element goes to Gson's normal mapping for the subclass.
            return context.deserialize(json, SimpleTypedCard.class);
        }
        TypedCard card = new TypedCard();
        JsonElement termId = object.get("term_id");
        // A missing or null term_id becomes 0. Keys other than term_id and stype are dropped.
        card.term_id = termId == null || termId.isJsonNull() ? 0 : termId.getAsInt();
        card.stype = stype == null || stype.isJsonNull() ? null : stype.getAsString();
        return card;
    }
}
