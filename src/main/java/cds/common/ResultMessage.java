package cds.common;

import java.io.Serializable;

/**
 * What Football.updateResult hands back to its caller.
 */
public class ResultMessage implements Serializable
{
}
