// Stand-in for Create Numismatics: its bank and logger.
package dev.ithundxr.createnumismatics;

import dev.ithundxr.createnumismatics.content.backend.GlobalBankManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Numismatics {
    public static final Logger LOGGER = LogManager.getLogger("numismatics");
    public static final GlobalBankManager BANK = new GlobalBankManager();
}
