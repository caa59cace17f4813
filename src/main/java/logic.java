//the object that the generated Calculator classes (Insert_Variable) and CalculOtor1 create as "logicals" before
//they run a formula; the formulas call no member of it
public class logic {
}
