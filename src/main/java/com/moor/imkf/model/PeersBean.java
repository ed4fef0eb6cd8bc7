package com.moor.imkf.model;

import org.litepal.crud.LitePalSupport;

/**
 * One skill group (peer) of the access config's "peers"; stored as the config's latest copy.
 */
public class PeersBean extends LitePalSupport {
    private String people;
    private String name;
}
