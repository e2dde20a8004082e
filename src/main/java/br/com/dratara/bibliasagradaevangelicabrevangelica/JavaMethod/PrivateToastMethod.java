/*
 * Bridge method class that both activities register as "toast_private"; all of its behaviour comes
 * from BaseToastMethod.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod;

public class PrivateToastMethod extends BaseToastMethod {
}
