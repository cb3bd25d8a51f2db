package com.allatro.wuye.bean.usul;

/**
 * Event posted on the app's event bus. type says what happened: 1 WeChat auth code (in code),
 * 2 payment succeeded, 3 community picked (its name in code), 4 topic category picked (its id in
 * data), 5 switch to the service tab.
 */
public class Bus {
    private int type;
    private String code;
    private int data;

    public Bus() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
