package com.selneren.app.bean.dynamic;

import java.util.List;

public class WallBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
    }
}
