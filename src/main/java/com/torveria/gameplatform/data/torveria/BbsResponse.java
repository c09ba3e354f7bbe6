/*
 * Gson model of the community front page: three group lists under key infos. Each bean type
 * carries @Anno naming a binder class in BbsFragment, pairing that item type with the binder given
 * in its annotation.
 */
package com.torveria.gameplatform.data.torveria;

import com.torveria.gameplatform.adapter.adv.Anno;
import com.torveria.gameplatform.fragment.BbsFragment;

import java.util.List;

/**
 * Community front page: the user's groups, hot groups and official groups.
 */
public class BbsResponse {
    /**
     * Null if the reply lacks key infos, as Gson leaves absent fields at their default.
     */
    private InfosBean infos;

    public InfosBean getInfos() { return infos; }

    public static class InfosBean {
        /**
         * Any of the three lists is null when its key is missing, and empty when the key holds [].
         */
        private List<MineBean> mine;
        private List<HotBean> hot;
        private List<OfficialBean> official;

        public List<MineBean> getMine() { return mine; }
        public List<HotBean> getHot() { return hot; }
        public List<OfficialBean> getOfficial() { return official; }

        /**
         * Items of the mine list are paired with MineGroupBinder.
         */
        @Anno(target = BbsFragment.MineGroupBinder.class)
        public static class MineBean {
            private int id;
            private String logo;
            private String name;

            public int getId() { return id; }
            public String getLogo() { return logo; }
            public String getName() { return name; }
        }

        /**
         * Unlike the other two beans, a hot group also has thumb and description.
         */
        @Anno(target = BbsFragment.HotGroupBinder.class)
        public static class HotBean {
            private int id;
            private String thumb;
            private String logo;
            private String name;
            private String description;

            public int getId() { return id; }
            public String getThumb() { return thumb; }
            public String getLogo() { return logo; }
            public String getName() { return name; }
            public String getDescription() { return description; }
        }

        /**
         * Same fields as MineBean but paired with a different binder, so the two lists can be
         * shown differently.
         */
        @Anno(target = BbsFragment.OfficialGroupBinder.class)
        public static class OfficialBean {
            private int id;
            private String logo;
            private String name;

            public int getId() { return id; }
            public String getLogo() { return logo; }
            public String getName() { return name; }
        }
    }
}
