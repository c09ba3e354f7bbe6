/*
 * Gson model of the discover reply: a list of sections, each pairing a TermData heading with the
 * game cards filed under it.
 */
package com.torveria.gameplatform.data.torveria;

import java.util.List;

/**
 * v1 discover reply: groups of games, each under one term.
 */
public class DiscoverResponse {
    private List<Infos> infos;

    public List<Infos> getInfos() { return infos; }

    public static class Infos {
        private TermData group;
        private List<Products> products;

        public TermData getGroup() { return group; }
        public List<Products> getProducts() { return products; }

        /**
         * Each product wraps its card under key basic, not at the top level.
         */
        public static class Products {
            private NormalGameCard basic;

            public NormalGameCard getBasic() { return basic; }
        }
    }
}
