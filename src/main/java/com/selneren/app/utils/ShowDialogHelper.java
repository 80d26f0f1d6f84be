package com.selneren.app.utils;

import com.selneren.app.bean.guide.AllDialogBean;

import java.util.HashMap;
import java.util.Map;

public class ShowDialogHelper {
    /**
     * Server popups that wait for a trigger, by type.
     */
    public static final Map<String, AllDialogBean.ShowListDTO> extraDialogMap = new HashMap<>();
}
