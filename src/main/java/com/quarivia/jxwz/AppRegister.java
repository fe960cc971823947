package com.quarivia.jxwz;

import com.solsavio.gamesdk.service.GrWXAppRegister;

/**
 *wx register
 */
public class AppRegister extends GrWXAppRegister {
}
