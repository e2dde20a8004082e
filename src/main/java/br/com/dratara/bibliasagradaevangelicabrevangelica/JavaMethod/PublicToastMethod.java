/*
 * Bridge method class that both activities register as "toast_public"; all of its behaviour comes
 * from BaseToastMethod.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod;

public class PublicToastMethod extends BaseToastMethod {
}
