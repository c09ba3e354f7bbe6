/*
 * Room entity and Gson model of a v1 game card, keyed by id, with its provider flattened into pro_
 * columns. The card and Provider both implement Serializable; Java serialization requires that of
 * every non-transient field, so any new nested field type must implement it too.
 */
package com.torveria.gameplatform.data.torveria;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * v1 game card, cached in table NormalGameCard (columns as in CacheDatabase_Impl).
 */
@Entity(indices = {@Index("id")})
public class NormalGameCard implements Serializable {
    // Primary key, also listed in @Index("id"). A card missing id in JSON gets 0.
    @PrimaryKey
    private int id;
    // The JSON key package is a Java keyword, so the field is packageX; the Room column takes the
    // field name packageX.
    @SerializedName("package")
    private String packageX;
    private String name;
    private String create_date;
    private String modified_date;
    private String content;
    private String excerpt;
    private String thumbnail;
    private String logo;
    // Provider fields become pro_provider_id, pro_provider_name and pro_provider_avatar in this
    // table.
    @Embedded(prefix = "pro_")
    private Provider provider;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPackageX() { return packageX; }
    public void setPackageX(String packageX) { this.packageX = packageX; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCreate_date() { return create_date; }
    public void setCreate_date(String create_date) { this.create_date = create_date; }
    public String getModified_date() { return modified_date; }
    public void setModified_date(String modified_date) { this.modified_date = modified_date; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getExcerpt() { return excerpt; }
    public void setExcerpt(String excerpt) { this.excerpt = excerpt; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public Provider getProvider() { return provider; }
    public void setProvider(Provider provider) { this.provider = provider; }

    /**
     * The card's provider; also the provider object of V2NiceCard.
     */
    public static class Provider implements Serializable {
        /**
         * A missing provider_id leaves 0, so 0 cannot be told apart from absent.
         */
        private int provider_id;
        private String provider_name;
        private String provider_avatar;

        public int getProvider_id() { return provider_id; }
        public void setProvider_id(int provider_id) { this.provider_id = provider_id; }
        public String getProvider_name() { return provider_name; }
        public void setProvider_name(String provider_name) { this.provider_name = provider_name; }
        public String getProvider_avatar() { return provider_avatar; }
        public void setProvider_avatar(String provider_avatar) { this.provider_avatar = provider_avatar; }
    }
}
