/*
 * Serializable game card in the v2 format, annotated with Anno targeting
 * GameListActivity.V2GameCardBinder and extending V2CardType for card_type. Gson maps the JSON key
 * "package" onto package_id, because package is a Java keyword. equals and hashCode compare cards
 * by value, so lists of cards such as SimpleTypedCard.data compare element by element.
 */
package com.torveria.gameplatform.data.torveria;

import com.google.gson.annotations.SerializedName;
import com.torveria.gameplatform.adapter.adv.Anno;
import com.torveria.gameplatform.ui.GameListActivity;

import java.io.Serializable;
import java.util.List;

@Anno(target = GameListActivity.V2GameCardBinder.class)
public class V2NiceCard extends V2CardType implements Serializable {
    public long id;
    public String title;
    public String logo;
    public String thumbnail;
    public String excerpt;
    public String create_date;
    public String modified_date;
    @SerializedName("package")
    public String package_id;
    public int prise;
    public int version_code;
    public NormalGameCard.Provider provider;
    public List<Term> terms;
    public String score;

    /**
     * title, create_date and modified_date are compared with a direct equals call, so they must be
     * non-null on this object. The other reference fields use null-aware checks, where two nulls
     * count as equal. The inherited card_type is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof V2NiceCard)) return false;
        V2NiceCard target = (V2NiceCard) obj;
        if (id != target.id) return false;
        if (prise != target.prise) return false;
        if (version_code != target.version_code) return false;
        if (!title.equals(target.title)) return false;
        if (logo != null ? !logo.equals(target.logo) : target.logo != null) return false;
        if (thumbnail != null ? !thumbnail.equals(target.thumbnail) : target.thumbnail != null)
            return false;
        if (excerpt != null ? !excerpt.equals(target.excerpt) : target.excerpt != null) return false;
        if (!create_date.equals(target.create_date)) return false;
        if (!modified_date.equals(target.modified_date)) return false;
        if (package_id != null ? !package_id.equals(target.package_id) : target.package_id != null)
            return false;
        if (provider != null ? !provider.equals(target.provider) : target.provider != null)
            return false;
        if (terms != null ? !terms.equals(target.terms) : target.terms != null) return false;
        return score != null ? score.equals(target.score) : target.score == null;

    }

    /**
     * Mixes the same fields as equals, and a null field adds 0. The long id is folded to an int by
     * xoring its high and low halves: for example, id 0x100000001 gives 0x100000001 ^ 0x1 =
     * 0x100000000, which casts to 0.
     */
    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + prise;
        result = 31 * result + (logo != null ? logo.hashCode() : 0);
        result = 31 * result + (thumbnail != null ? thumbnail.hashCode() : 0);
        result = 31 * result + (excerpt != null ? excerpt.hashCode() : 0);
        result = 31 * result + create_date.hashCode();
        result = 31 * result + modified_date.hashCode();
        result = 31 * result + (package_id != null ? package_id.hashCode() : 0);
        result = 31 * result + version_code;
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (terms != null ? terms.hashCode() : 0);
        result = 31 * result + (score != null ? score.hashCode() : 0);
        return result;
    }
}
