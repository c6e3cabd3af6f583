package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/** Stand-in for UpdatePlugin's parser type (library not served): turns the update response into an Update, or null. */
public abstract class UpdateParser {
    public abstract Update parse(String httpResponse) throws Exception;
}
