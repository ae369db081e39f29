package com.mylhyl.acp;

import java.util.List;

/** Stand-in for Acp's result listener (the permission helper library isn't served). */
public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
