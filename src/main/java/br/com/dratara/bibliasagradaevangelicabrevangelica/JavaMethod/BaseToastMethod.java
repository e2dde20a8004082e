/*
 * Abstract shared parent that places the three toast method classes under JsMethodBase.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod;

import com.privetra.xwebview.xwebview.jsbridge.method.JsMethodBase;

public abstract class BaseToastMethod extends JsMethodBase {
}
