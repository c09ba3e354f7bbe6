/*
 * Generic envelope: Gson can fill T only when the caller supplies the full parameterized type;
 * with a raw type, the items come back as maps.
 */
package com.torveria.gameplatform.data.torveria;

import java.util.List;

/**
 * v1 list envelope: {"infos":[...]}.
 */
public class CommonResponse<T> {
    private List<T> infos;

    public List<T> getInfos() { return infos; }
    public void setInfos(List<T> infos) { this.infos = infos; }
}
